// Stand-in for the databinding runtime's DataBindingComponent (the library isn't served), for databinding/TwitterButtonBinding*.
package androidx.databinding;

/**
 * The component a binding's adapters come from; the app's bindings use none.
 */
public interface DataBindingComponent {
}
