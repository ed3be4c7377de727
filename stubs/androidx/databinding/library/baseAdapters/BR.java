// Stand-in for androidx.databinding.library.baseAdapters.BR (the adapters AAR is not served): the
// one binding id the adapters library declares.
package androidx.databinding.library.baseAdapters;

public class BR {
    public static final int _all = 0;
}
