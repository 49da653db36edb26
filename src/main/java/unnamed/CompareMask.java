/*
 * Tests two values against two limits, with each allowed outcome selected by bits of mask.
 */
package unnamed;

public final class CompareMask {
    public int mask;
    public int limitB;
    public int limitC;
    public int valueD;
    public int valueE;

    /**
     * mask holds four 3-bit groups in which 1 means greater, 2 equal and 4 less. The groups cover
     * valueD against limitB (bits 0-2) and valueD against limitC (bits 4-6), then valueE against
     * limitB (bits 8-10) and valueE against limitC (bits 12-14). A group of zero places no
     * constraint. For example, mask 3 passes when valueD >= limitB.
     */
    public boolean matches() {
        return ((this.mask & 7) == 0 || (((this.valueD > this.limitB ? 1 : (this.valueD == this.limitB ? 2 : 4)) & this.mask) != 0))
                && ((this.mask & 112) == 0 || (((this.valueD > this.limitC ? 1 : (this.valueD == this.limitC ? 2 : 4)) << 4) & this.mask) != 0)
                && ((this.mask & 1792) == 0 || (((this.valueE > this.limitB ? 1 : (this.valueE == this.limitB ? 2 : 4)) << 8) & this.mask) != 0)
                && ((this.mask & 28672) == 0 || (((this.valueE > this.limitC ? 1 : (this.valueE == this.limitC ? 2 : 4)) << 12) & this.mask) != 0);
    }
}
