/*
 * Builds pieces of a method signature into a StringBuffer: parameter lists, throws clauses,
 * modifier prefixes and type or class names, each shaped by the instance's boolean switches.
 * appendParameters and appendThrows pass to appendTypeList, which formats each type through
 * formatType and then formatTypeName. formatTypeName unwraps arrays recursively, can strip the
 * package, and turns $ into a dot. Three shared presets are built once in the static block, and
 * they differ in which switches they set.
 */
package com.chuanglan.shanyan_sdk;

import java.lang.reflect.Modifier;

/**
 * 方法签名的格式化工具。
 */
class MethodSignatureFormatter {

    /**
     * Preset marker: 0, 1 and 2 for the three static instances, and 0 for any new instance.
     */
    int ordinal;

    /**
     * simpleTypeNames drives formatType, while simpleNamesOnly drives formatClassName.
     */
    boolean simpleTypeNames = true;
    boolean showParameters = true;
    boolean showExceptions = false;
    boolean showModifiers = false;
    boolean simpleNamesOnly = false;
    boolean showFinal = true;
    boolean showSynchronized = true;
    boolean showNative = true;

    static MethodSignatureFormatter defaultFormat;
    static MethodSignatureFormatter simpleFormat;
    static MethodSignatureFormatter compactFormat;

    static {
        // defaultFormat collapses parameters to () or (..) and strips packages from both type
        // names and class names.
        defaultFormat = new MethodSignatureFormatter();
        defaultFormat.simpleTypeNames = true;
        defaultFormat.showParameters = false;
        defaultFormat.showExceptions = false;
        defaultFormat.showModifiers = false;
        defaultFormat.simpleNamesOnly = true;
        defaultFormat.showFinal = false;
        defaultFormat.showSynchronized = false;
        defaultFormat.ordinal = 0;
        // simpleFormat lists parameter types by simple name but keeps class names as given.
        simpleFormat = new MethodSignatureFormatter();
        simpleFormat.simpleTypeNames = true;
        simpleFormat.showParameters = true;
        simpleFormat.showExceptions = false;
        simpleFormat.showModifiers = false;
        simpleFormat.simpleNamesOnly = false;
        simpleFormat.ordinal = 1;
        // compactFormat lists fully qualified parameter types and prefixes modifiers.
        compactFormat = new MethodSignatureFormatter();
        compactFormat.simpleTypeNames = false;
        compactFormat.showParameters = true;
        compactFormat.showExceptions = false;
        compactFormat.showModifiers = true;
        compactFormat.simpleNamesOnly = false;
        compactFormat.showNative = false;
        compactFormat.ordinal = 2;
    }


    public void appendParameters(StringBuffer prefix, Class[] parms) {
        // A null array appends nothing, not even parentheses.
        if (parms == null) {
            return;
        }
        // With parameters hidden, only the count matters: no parameters give (), and any number
        // gives (..).
        if (showParameters == false) {
            if (parms.length == 0) {
                prefix.append("()");
            } else {
                prefix.append("(..)");
            }
        } else {
            prefix.append("(");
            appendTypeList(prefix, parms);
            prefix.append(")");
        }
    }

    public void appendThrows(StringBuffer prefix, Class[] exceptondTypes) {
        if (showExceptions == false || exceptondTypes == null || exceptondTypes.length == 0) {

        } else {
            // The clause starts with a space, e.g. " throws IOException, SQLException".
            prefix.append(" " + "throws ");
            appendTypeList(prefix, exceptondTypes);
        }
    }

    public void appendTypeList(StringBuffer buf, Class[] types) {
        // Joins the names with a comma and a space, e.g. "int, String". A null element throws,
        // because formatType calls getName before formatTypeName's null check.
        for (int i = 0; i < types.length; ++i) {
            if (i > 0) {
                buf.append(", ");
            }
            buf.append(this.formatType(types[i]));
        }
    }

    /**
     * Returns the text after the last '-', or the whole string if there is none; e.g. a-b-c gives
     * c.
     */
    String afterLastDash(String src) {
        int dashdex = src.lastIndexOf('-');
        if (dashdex == -1) {
            return src;
        }
        return src.substring(dashdex + 1);
    }

    String modifierPrefix(int flags) {
        if (showModifiers == false) {
            return "";
        }
        // Modifier.toString gives the keywords in canonical order, e.g. "public static", and a
        // trailing space is added here. Flags of 0 give an empty prefix.
        String pfx = Modifier.toString(flags);
        if (pfx.length() == 0) {
            return "";
        }
        return pfx + " ";
    }

    public String formatClassName(Class type, String info) {
        // info is the text that gets formatted. type is only checked for null and for arrays.
        return formatTypeName(type, info, this.simpleNamesOnly);
    }

    public String formatType(Class type) {
        return formatTypeName(type, type.getName(), this.simpleTypeNames);
    }


    String formatTypeName(final Class type, final String info, final boolean force) {
        if (type == null) {
            // A null type gives ANONYMOUS, whatever info holds.
            return "ANONYMOUS";
        }
        if (type.isArray()) {
            // An array ignores info and formats its component's own name, once per dimension, e.g.
            // java.lang.String[][] gives String[][] when force is set.
            Class cBaseType = type.getComponentType();
            String baseName = formatTypeName(cBaseType, cBaseType.getName(), force);
            return baseName + "[]";
        }
        String name = info;
        if (force) {
            name = stripPackage(name);
        }
        // This runs after package stripping, so a.b.Outer$Inner gives Outer.Inner when forced.
        name = name.replace('$', '.');
        return name;
    }

    String stripPackage(String info) {
        int dot = info.lastIndexOf('.');
        if (dot == -1) {
            return info;
        }
        return info.substring(dot + 1);
    }

}
