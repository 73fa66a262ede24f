/*
 * Mutable pair of float coordinates; clone returns an independent copy.
 */
package game.wordsearch;

public class FloatPoint {
    public float x;
    public float y;

    @Override
    public Object clone () {
        return new FloatPoint(this.x, this.y);
    }

    public FloatPoint () {
        this(0,0);
    }

    public FloatPoint( float x, float y ) {
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean equals (Object obj) {
        boolean isEqual = false;
        if( obj != null ) {
            if( obj instanceof FloatPoint ) {
                if( this == obj) {
                    isEqual = true;
                } else {
                    FloatPoint f = (FloatPoint) obj;
                    // Exact float comparison: 0.0f equals -0.0f, and a NaN coordinate makes two
                    // distinct points unequal.
                    isEqual = (this.x == f.x && this.y == f.y);
                }
            }
        }
        return isEqual;
    }
}
