// Stand-in for androidx.databinding's DataBindingComponent (the runtime AAR is not served): the
// component that generated bindings receive; this app declares no binding-adapter instances.
package androidx.databinding;

public interface DataBindingComponent {
}
