/*
 * Starting state for one Party. It records the party with the current wall-clock time as its start
 * and marks it active. It builds a PartyLayout from the emitter config at the system display
 * density and begins with an empty particle list.
 */
package unnamed;

import android.content.res.Resources;

import java.util.ArrayList;

public final class PartyViewState {
    public final boolean active;
    public final PartyLayout layout;
    public final ArrayList particles;
    public final Party party;
    public final long startTime;

    public PartyViewState(Party party) {
        long currentTimeMillis = System.currentTimeMillis();
        // Uses the system-wide display density, so no Context is needed.
        float density = Resources.getSystem().getDisplayMetrics().density;
        Preconditions2.checkNotNullParameter(party, "party");
        this.party = party;
        this.startTime = currentTimeMillis;
        this.active = true;
        this.layout = new PartyLayout(party.emitterConfig, density);
        this.particles = new ArrayList();
    }
}
