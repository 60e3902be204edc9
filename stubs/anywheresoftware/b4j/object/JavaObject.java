// Stand-in for the runtime's JavaObject: calls constructors, methods and fields of the held object by reflection.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class JavaObject extends AbsObjectWrapper<Object> {
    public void InitializeContext(BA ba) {
        setObject(ba.context);
    }

    /** A nested class may be written with a dot ("android.graphics.Paint.Style"): the last dots become '$' in turn. */
    public void InitializeStatic(String className) throws ClassNotFoundException {
        for (String n = className; ; ) {
            try {
                setObject(Class.forName(n));
                return;
            } catch (ClassNotFoundException e) {
                int i = n.lastIndexOf('.');
                if (i < 0)
                    throw new ClassNotFoundException(className);
                n = n.substring(0, i) + '$' + n.substring(i + 1);
            }
        }
    }

    public void InitializeNewInstance(String className, Object[] args) throws Exception {
        InitializeStatic(className);
        args = args == null ? new Object[0] : args;
        for (Constructor<?> c : ((Class<?>) getObject()).getConstructors()) {
            Object[] a = convert(c.getParameterTypes(), args);
            if (a != null) {
                try {
                    setObject(c.newInstance(a));
                } catch (InvocationTargetException e) {
                    throw unwrap(e);
                }
                return;
            }
        }
        throw new NoSuchMethodException(className + " constructor with " + args.length + " arguments");
    }

    /** Calls the public method of that name whose parameters take the arguments; a static one when the held object is a Class. */
    public Object RunMethod(String name, Object[] args) throws Exception {
        Object o = getObject();
        boolean isStatic = o instanceof Class;
        args = args == null ? new Object[0] : args;
        for (Method m : (isStatic ? (Class<?>) o : o.getClass()).getMethods()) {
            if (!m.getName().equals(name) || isStatic != Modifier.isStatic(m.getModifiers()))
                continue;
            Object[] a = convert(m.getParameterTypes(), args);
            if (a != null) {
                try {
                    return m.invoke(isStatic ? null : o, a);
                } catch (InvocationTargetException e) {
                    throw unwrap(e);
                }
            }
        }
        throw new NoSuchMethodException(name + " with " + args.length + " arguments");
    }

    /** A field of the held class (static) or of the held object's class, non-public ones too, up its superclasses. */
    public Object GetField(String name) throws Exception {
        Object o = getObject();
        boolean isStatic = o instanceof Class;
        for (Class<?> k = isStatic ? (Class<?>) o : o.getClass(); k != null; k = k.getSuperclass()) {
            try {
                Field f = k.getDeclaredField(name);
                if (!Modifier.isPublic(f.getModifiers()))
                    f.setAccessible(true);
                return f.get(isStatic ? null : o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** The arguments ready for these parameter types (a String given for an Enum becomes that constant), or null if they do not fit. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object[] convert(Class<?>[] types, Object[] args) {
        if (types.length != args.length)
            return null;
        Object[] out = args.clone();
        for (int i = 0; i < types.length; i++) {
            Class<?> t = types[i];
            if (args[i] == null) {
                if (t.isPrimitive())
                    return null;
                continue;
            }
            // the box of a primitive type, e.g. int -> Integer: the class of a new array's element
            Class<?> box = t.isPrimitive() ? Array.get(Array.newInstance(t, 1), 0).getClass() : t;
            if (box.isInstance(args[i]))
                continue;
            if (t.isEnum() && args[i] instanceof String) {
                try {
                    out[i] = Enum.valueOf((Class) t, (String) args[i]);
                    continue;
                } catch (IllegalArgumentException e) {
                    return null;
                }
            }
            return null;
        }
        return out;
    }

    private static Exception unwrap(InvocationTargetException e) {
        return e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
    }
}
