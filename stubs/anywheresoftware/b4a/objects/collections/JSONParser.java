// Stand-in for the runtime's JSONParser, on org.json: arrays become Lists of java.util.Maps and Lists.
package anywheresoftware.b4a.objects.collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class JSONParser {
    private String text;

    public void Initialize(String text) {
        this.text = text;
    }

    public List NextArray() throws JSONException {
        List l = new List();
        l.setObject(toList(new JSONArray(text)));
        return l;
    }

    private static java.util.List<Object> toList(JSONArray a) throws JSONException {
        java.util.List<Object> l = new ArrayList<Object>();
        for (int i = 0; i < a.length(); i++)
            l.add(plain(a.get(i)));
        return l;
    }

    private static Object plain(Object o) throws JSONException {
        if (o instanceof JSONArray)
            return toList((JSONArray) o);
        if (o instanceof JSONObject) {
            JSONObject j = (JSONObject) o;
            java.util.Map<Object, Object> m = new LinkedHashMap<Object, Object>();
            for (Iterator<String> it = j.keys(); it.hasNext(); ) {
                String k = it.next();
                m.put(k, plain(j.get(k)));
            }
            return m;
        }
        return o == JSONObject.NULL ? null : o;
    }
}
