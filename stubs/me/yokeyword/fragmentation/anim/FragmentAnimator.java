// Stand-in for Fragmentation (me.yokeyword.fragmentation), which Maven Central does not serve
// (it was on jcenter): a small working replacement with only the members the app calls, written
// from its calls.
package me.yokeyword.fragmentation.anim;

/** The four animation resources (0: none) used when fragments enter, exit and pop. */
public class FragmentAnimator {
    protected int enter;
    protected int exit;
    protected int popEnter;
    protected int popExit;

    public FragmentAnimator() {
    }

    public FragmentAnimator(int enter, int exit, int popEnter, int popExit) {
        this.enter = enter;
        this.exit = exit;
        this.popEnter = popEnter;
        this.popExit = popExit;
    }

    public int getEnter() {
        return enter;
    }

    public int getExit() {
        return exit;
    }

    public int getPopEnter() {
        return popEnter;
    }

    public int getPopExit() {
        return popExit;
    }

    public FragmentAnimator copy() {
        return new FragmentAnimator(enter, exit, popEnter, popExit);
    }
}
