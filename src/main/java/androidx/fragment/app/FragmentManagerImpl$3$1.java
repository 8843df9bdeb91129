/*
 * Runnable that acts only when the outer callback's captured val$b returns non-null from c(): it
 * passes null to val$b's O, then calls the manager's M with val$b, its j() result, 0, 0 and false.
 */
package androidx.fragment.app;

public class FragmentManagerImpl$3$1 implements Runnable {
    public final FragmentManagerImpl$3 this$1;

    public FragmentManagerImpl$3$1(FragmentManagerImpl$3 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void run() {
        if (this.this$1.val$b.c() != null) {
            this.this$1.val$b.O(null);
            this.this$1.this$0.M(this.this$1.val$b, this.this$1.val$b.j(), 0, 0, false);
        }
    }
}
