/*
 * Builds join point objects from text descriptions of methods. Colon-separated type names are
 * resolved to Class objects, either through a table of primitive names or through the class loader
 * of the target class. Each static part gets the next value of a per-factory counter as its id,
 * and a source location that holds the file name and target class. The static createCall methods
 * wrap a static part, two objects and an argument array into a JoinPointImpl.
 */
package com.chuanglan.shanyan_sdk;

import java.util.Hashtable;
import java.util.StringTokenizer;

public final class JoinPointFactory {

    private static final Class[] EMPTY_CLASSES = new Class[0];
    private static final String[] EMPTY_STRINGS = new String[0];

    String name;
    Class targetClass;
    int nextId;
    ClassLoader classLoader;

    /**
     * Maps the nine primitive type names, void included, to their Class objects, because
     * Class.forName cannot resolve names such as "int".
     */
    static Hashtable PRIMITIVE_TYPES = new Hashtable();
    static {
        PRIMITIVE_TYPES.put("void", void.class);
        PRIMITIVE_TYPES.put("boolean", boolean.class);
        PRIMITIVE_TYPES.put("byte", byte.class);
        PRIMITIVE_TYPES.put("char", char.class);
        PRIMITIVE_TYPES.put("short", short.class);
        PRIMITIVE_TYPES.put("int", int.class);
        PRIMITIVE_TYPES.put("long", long.class);
        PRIMITIVE_TYPES.put("float", float.class);
        PRIMITIVE_TYPES.put("double", double.class);
        // EMPTY_ARGS is declared further down without an initializer, so the array assigned here
        // is the value that stays.
        EMPTY_ARGS = new Object[0];
    }

    public JoinPointFactory(String fileName, Class clazz) {
        this.name = fileName;
        this.targetClass = clazz;
        this.nextId = 0;
        // getClassLoader can return null for classes loaded by the bootstrap loader; loadClass
        // then falls back to the single-argument Class.forName.
        this.classLoader = clazz.getClassLoader();
    }

    /**
     * Resolves one type name. "*" gives null, "int" gives int.class, and "android.widget.TextView"
     * is loaded without being initialized. An unknown name returns ClassNotFoundException.class as
     * a marker instead of throwing, so one bad name does not stop a whole signature from being
     * built.
     */
    static Class loadClass(final String signature, ClassLoader classLoader) {

        if (signature.equals("*")) {
            return null;
        }

        Class primitiveClass = (Class)PRIMITIVE_TYPES.get(signature);
        if (primitiveClass != null) {
            return primitiveClass;
        }
        else {
            try {
                if (classLoader == null) {
                    return Class.forName(signature);
                }
                else {
                    return Class.forName(signature, false, classLoader);
                }
            }
            catch (ClassNotFoundException e) {
                return ClassNotFoundException.class;
            }
        }
    }

    public static JoinPoint createCallNoArgs(JoinPoint.StaticPart staticPart, Object target, Object view) {
        // Every no-argument join point shares the one static empty array.
        return new JoinPointImpl(staticPart, target, view, EMPTY_ARGS);
    }
    public static JoinPoint createCallOneArg(JoinPoint.StaticPart staticPart, Object target, Object view, Object arg1) {
        Object[] args = new Object[1];
        args[0] = arg1;
        return new JoinPointImpl(staticPart, target, view, args);
    }
    public static JoinPoint createCallTwoArgs(JoinPoint.StaticPart staticPart, Object target, Object view, Object arg1, Object arg2) {
        Object[] args = new Object[2];
        args[0] = arg1;
        args[1] = arg2;
        return new JoinPointImpl(staticPart, target, view, args);
    }
    public static JoinPoint createCallWithArgs(JoinPoint.StaticPart staticPart, Object target, Object view, Object[] args) {
        return new JoinPointImpl(staticPart, target, view, args);
    }

    private static Object[] EMPTY_ARGS;

    /**
     * modifiersText is parsed as hexadecimal: "1" gives 1, and "11" gives 17. A non-hex string
     * throws NumberFormatException.
     */
    public MethodSignature createMethodSignature(final String modifiersText, final String member, final Class clazz, final String paramTypeNames, final String paramNames, final String exceptionTypeNames, final String returnTypeName) {
        int modifiers = Integer.parseInt(modifiersText, 16);

        StringTokenizer st;
        int count;
        Class[] paraTypes;

        // The lists are separated by ':'. "android.view.View:int" yields two types, and an empty
        // string yields no tokens, so the array is empty.
        st = new StringTokenizer(paramTypeNames, ":");
        count = st.countTokens();
        paraTypes = new Class[count];
        for (int i = 0; i < count; ++i) {
            paraTypes[i] = loadClass(st.nextToken(), this.classLoader);
        }

        st = new StringTokenizer(paramNames, ":");
        count = st.countTokens();
        String[] paraName = new String[count];
        for (int i = 0; i < count; ++i) {
            paraName[i] = st.nextToken();
        }

        st = new StringTokenizer(exceptionTypeNames, ":");
        count = st.countTokens();
        Class[] exceptionTypes = new Class[count];
        for (int i = 0; i < count; ++i) {
            exceptionTypes[i] = loadClass(st.nextToken(), this.classLoader);
        }

        // A return type of "*" yields a null return class.
        Class rType = loadClass(returnTypeName, this.classLoader);

        return new MethodSignatureImpl(modifiers, member, clazz, paraTypes, paraName, exceptionTypes, rType);
    }

    public MethodSignature createMethodSignatureByName(String modifiers, String methodName, String clazz, String paramTypeNames, String paramNames, String exceptionTypeNames, String returnTypeName) {
        // The declaring class goes through the same loadClass rules, so an unknown class name
        // becomes ClassNotFoundException.class.
        return createMethodSignature(modifiers, methodName, loadClass(clazz, this.classLoader), paramTypeNames, paramNames, exceptionTypeNames, returnTypeName);
    }

    public JoinPoint.StaticPart createStaticPart(String kind, Signature signature, int line) {
        // Ids follow creation order on this factory, so the first static part gets 0 and the
        // second gets 1. The column is passed as -1.
        return new JoinPointImpl.StaticPartImpl(this.nextId++, kind, signature, this.createSourceLocation(line, -1));
    }

    /**
     * Only the line number is kept; columnNumber is not used.
     */
    public SourceLocation createSourceLocation(int lineNumber, int columnNumber) {
        return new SourceLocationImpl(this.targetClass, this.name, lineNumber);
    }
}
