/*
 * Holds a permutation as forward and inverse index arrays. insertRandom returns a new, larger
 * Permutation with extra values at random positions, without changing this one's arrays.
 */
package unnamed;

import java.util.Arrays;
import java.util.Random;

public final class Permutation {
    public final int[] forward;
    public final int[] inverse;
    public final Random random;

    public Permutation(){
        this(new Random());
    }

    public Permutation(int[] forward, Random random) {
        this.forward = forward;
        this.random = random;

        // forward must hold each value 0..length-1 exactly once; the loop fills inverse so that
        // inverse[forward[i]] == i.
        inverse = new int[this.forward.length];

        for (int i = 0; i < this.forward.length; i++){
            inverse[this.forward[i]] = i;
        }
    }

    public Permutation(Random random) {
        this(new int[0], random);
    }

    public Permutation insertRandom(int through) {
        final int[] atSeqnos = new int[through];
        final int[] atOrder = new int[through];
        // Each new value gets a random gap among the old entries, and atOrder becomes a random
        // ordering of 0..through-1 by an inside-out shuffle.
        for (int n = 0; n < through; n++) {
            atSeqnos[n] = random.nextInt(forward.length + 1);
            int x = random.nextInt(n + 1);
            atOrder[n] = atOrder[x];
            atOrder[x] = n;
        }

        Arrays.sort(atSeqnos);

        final int[] newForward = new int[forward.length + through];
        // Merges by gap, inserting new values and shifting old ones up by through: forward [0,1],
        // through 1, gap 1 gives [1,0,2].
        for (int i=0, j=0, p=0; i < forward.length + through; i++) {
            if (j < through && p == atSeqnos[j]) {
                newForward[i] = atOrder[j];
                j++;
            } else {
                int x = forward[p++];
                if (x >= 0) {
                    x += through;
                }

                newForward[i] = x;
            }
        }

        return new Permutation(newForward, new Random(random.nextLong()));
    }
}
