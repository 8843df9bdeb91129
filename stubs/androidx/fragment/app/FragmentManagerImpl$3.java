/* Stand-in for an obfuscated internal of an old fragment library, which the app's
 * FragmentManagerImpl$3$1 names; the fragment library used here (1.3.6) has no such class.
 * Only the members that file uses: the record it clears and the manager it hands it back to. */
package androidx.fragment.app;

public class FragmentManagerImpl$3 {

    public final Manager this$0;
    public final Record val$b;

    public FragmentManagerImpl$3(Manager this$0, Record val$b) {
        this.this$0 = this$0;
        this.val$b = val$b;
    }

    public interface Record {

        Object c();

        void O(Object animation);

        int j();
    }

    public interface Manager {

        void M(Record record, int state, int transit, int transitionStyle, boolean keepActive);
    }
}
