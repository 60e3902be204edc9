// Stand-in for the runtime's SpinnerWrapper: an android.widget.Spinner of strings.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import anywheresoftware.b4a.BA;

public class SpinnerWrapper extends ViewWrapper<Spinner> {
    private ArrayAdapter<String> adapter;

    /** Raises eventName_ItemClick(position, value) when the user picks an item. */
    public void Initialize(final BA ba, final String eventName) {
        setObject(new Spinner(ba.context, Spinner.MODE_DROPDOWN));
        getObject().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ba.raiseEvent(getObject(), eventName + "_itemclick", position, adapter.getItem(position));
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        adapter = new ArrayAdapter<String>(ba.context, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        getObject().setAdapter(adapter);
    }

    public void Add(String item) {
        adapter.add(item);
    }

    public void Clear() {
        adapter.clear();
    }

    public int getSize() {
        return adapter.getCount();
    }

    public String GetItem(int index) {
        return adapter.getItem(index);
    }

    public int getSelectedIndex() {
        return getObject().getSelectedItemPosition();
    }

    public void setSelectedIndex(int index) {
        getObject().setSelection(index);
    }
}
