/*
 * Provider whose create method returns a DefaultPoolKey for type 0 and a BitmapPoolKey for any
 * other type, each built with this factory.
 */
package unnamed;

public final class TypedFactory extends BaseProvider {
    public final int type;

    public TypedFactory(int i) {
        super(2);
        this.type = i;
    }

    public final PooledKey create() {
        switch (type) {
            case 0:
                return new DefaultPoolKey(this);
            
            default:
                return new BitmapPoolKey(this);
        }
    }
}
