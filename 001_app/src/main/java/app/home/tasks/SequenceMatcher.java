package app.home.tasks;

public final class SequenceMatcher {
    public final Runnable block;
    /**
     * Number of pattern chars matched so far, from 0 to needleSize.
     */
    public int located;
    public final int needleSize;
    public final String pattern;

    public SequenceMatcher(String str, Runnable runnable) {
        this.pattern = str;
        // An empty pattern never matches, so its block never runs.
        this.needleSize = str.length();
        this.block = runnable;
    }

    // Advances on each expected char and runs the block once the whole pattern was seen; any mismatch restarts.
    public final void match(char c) {
        int i = this.located;
        int i2 = this.needleSize;
        if (i < i2 && this.pattern.charAt(i) == c) {
            int i3 = this.located + 1;
            this.located = i3;
            // Reset before running, so the next match must start over.
            if (i3 == i2) {
                this.located = 0;
                this.block.run();
                return;
            }
            return;
        }
        this.located = 0;
        // the chars seen may still end with a start of the pattern (a key pressed once more): the longest goes on
        String seen = this.pattern.substring(0, i) + c;
        // For pattern "aab", seen "aaa" ends with "aa", so located becomes 2.
        for (int start = i; start > 0; start--) {
            if (seen.endsWith(this.pattern.substring(0, start))) {
                this.located = start;
                break;
            }
        }
    }
}
