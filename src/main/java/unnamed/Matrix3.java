/*
 * Holds a row-major 3x3 float matrix that starts as the identity and converts to a rotation
 * quaternion written into a Mesh's x, yComponent, z and w fields. toQuaternion2, 3 and 4 perform
 * the same steps as toQuaternion. Every reset method writes the same identity values as
 * setIdentity. The conversion assumes an orthonormal rotation matrix; for any other matrix the
 * resulting four values are not unit length.
 */
package unnamed;
public final class Matrix3
{

	//m00, m01, m02, // row 1: 0 1 2
	//m10, m11, m12, // row 2: 3 4 5
	//m20, m21, m22 // row 3: 6 7 8
    public Mesh toQuaternion() 
    {
        Mesh ret = new Mesh();
        // For a rotation, 1 plus the diagonal sum equals 4w², so a positive value means w can be
        // found directly.
        double trace = 1+ elements[0]+elements[4]+elements[8];
        // The small threshold keeps S away from zero. For the identity, trace is 4, S is 4, w is 1
        // and x, y, z are 0.
        if( trace>0.00000001 ) {
            float S = (float) (Math.sqrt(trace)*2);
            // Each off-diagonal difference such as elements[7] - elements[5] (m21 - m12) equals 4w
            // times the matching axis component, so dividing by S = 4w gives that component.
            ret.x = ( elements[7] - elements[5] ) / S;
            ret.yComponent = ( elements[2] - elements[6] ) / S;
            ret.z = ( elements[3] - elements[1] ) / S;
            ret.w = 0.25f * S;
        } else if ( elements[0]>elements[4] && elements[0]>elements[8] ) { 
            float S = (float) (Math.sqrt( 1.0f + elements[0] - elements[4] - elements[8] ) * 2); // S=4*qx 
            ret.x = 0.25f * S;
            ret.yComponent = (elements[3] + elements[1] ) / S;
            ret.z = ( elements[2] + elements[6] ) / S;
            ret.w = ( elements[7] - elements[5] ) / S;
        } else if ( elements[4]>elements[8] ) { 
            float S = (float) (Math.sqrt( 1.0f + elements[4] - elements[0] - elements[8] ) * 2); // S=4*qy 
            ret.x = (elements[3] + elements[1] ) / S;
            ret.yComponent = 0.25f * S;
            ret.z = (elements[7] + elements[5] ) / S;
            ret.w = ( elements[2] - elements[6] ) / S;
        } else { 
            float S = (float) (Math.sqrt( 1.0f + elements[8] - elements[0] - elements[4] ) * 2); // S=4*qz
            ret.x = (elements[2] + elements[6] ) / S;
            ret.yComponent = (elements[7] + elements[5] ) / S;
            ret.z = 0.25f * S;
            ret.w = (elements[3] - elements[1] ) / S;
        }
        return ret;
    }
    



/**
 * Gives the same result as toQuaternion by identical branches.
 */
public Mesh toQuaternion2() 
{
    Mesh ret = new Mesh();
    double trace = 1 + elements[0] + elements[4] + elements[8];
    if( trace > 0.00000001 ) {
        float S = (float) (Math.sqrt(trace) * 2);
        ret.x = ( elements[7] - elements[5] ) / S;
        ret.yComponent = ( elements[2] - elements[6] ) / S;
        ret.z = ( elements[3] - elements[1] ) / S;
        ret.w = 0.25f * S;
    } else if ( elements[0] > elements[4] && elements[0] > elements[8] ) { 
        float S = (float) (Math.sqrt( 1.0f + elements[0] - elements[4] - elements[8] ) * 2); // S=4*qx 
        ret.x = 0.25f * S;
        ret.yComponent = (elements[3] + elements[1] ) / S;
        ret.z = ( elements[2] + elements[6] ) / S;
        ret.w = ( elements[7] - elements[5] ) / S;
    } else if ( elements[4] > elements[8] ) { 
        float S = (float) (Math.sqrt( 1.0f + elements[4] - elements[0] - elements[8] ) * 2); // S=4*qy 
        ret.x = (elements[3] + elements[1] ) / S;
        ret.yComponent = 0.25f * S;
        ret.z = (elements[7] + elements[5] ) / S;
        ret.w = ( elements[2] - elements[6] ) / S;
    } else { 
        float S = (float) (Math.sqrt( 1.0f + elements[8] - elements[0] - elements[4] ) * 2); // S=4*qz
        ret.x = (elements[2] + elements[6] ) / S;
        ret.yComponent = (elements[7] + elements[5] ) / S;
        ret.z = 0.25f * S;
        ret.w = (elements[3] - elements[1] ) / S;
    }
    return ret;
}



/**
 * Gives the same result as toQuaternion by identical branches.
 */
public Mesh toQuaternion3() 
{
    Mesh ret = new Mesh();
    double trace = 1+ elements[0]+elements[4]+elements[8];
    if( trace>0.00000001 ) {
        float S = (float) (Math.sqrt(trace)*2);
        ret.x = ( elements[7] - elements[5] ) / S;
        ret.yComponent = ( elements[2] - elements[6] ) / S;
        ret.z = ( elements[3] - elements[1] ) / S;
        ret.w = 0.25f * S;
    } else if ( elements[0]>elements[4] && elements[0]>elements[8] ) { 
        float S = (float) (Math.sqrt( 1.0f + elements[0] - elements[4] - elements[8] ) * 2); // S=4*qx 
        ret.x = 0.25f * S;
        ret.yComponent = (elements[3] + elements[1] ) / S;
        ret.z = ( elements[2] + elements[6] ) / S;
        ret.w = ( elements[7] - elements[5] ) / S;
    } else if ( elements[4]>elements[8] ) { 
        float S = (float) (Math.sqrt( 1.0f + elements[4] - elements[0] - elements[8] ) * 2); // S=4*qy 
        ret.x = (elements[3] + elements[1] ) / S;
        ret.yComponent = 0.25f * S;
        ret.z = (elements[7] + elements[5] ) / S;
        ret.w = ( elements[2] - elements[6] ) / S;
    } else { 
        float S = (float) (Math.sqrt( 1.0f + elements[8] - elements[0] - elements[4] ) * 2); // S=4*qz
        ret.x = (elements[2] + elements[6] ) / S;
        ret.yComponent = (elements[7] + elements[5] ) / S;
        ret.z = 0.25f * S;
        ret.w = (elements[3] - elements[1] ) / S;
    }
    return ret;
}

/**
 * Nine floats in row order: index row*3 + column, so elements[4] is the middle diagonal entry.
 */
public float[] elements = new float[9]; //Stored by rows
public Matrix3()
{
    // Starting as the identity means a new matrix converts to the quaternion (0, 0, 0, 1).
    setIdentity();
}

/**
 * Writes the identity in place and overwrites all nine elements, whatever they held before.
 */
void resetIdentity() {
    elements[0] = 1;
    elements[1] = 0;
    elements[2] = 0;
    elements[3] = 0;
    elements[4] = 1;
    elements[5] = 0;
    elements[6] = 0;
    elements[7] = 0;
    elements[8] = 1;
}
/**
 * Gives the same result as toQuaternion by identical branches.
 */
public Mesh toQuaternion4() 
{
    Mesh ret = new Mesh();
    double trace = 1+ elements[0]+elements[4]+elements[8];
    if( trace>0.00000001 ) {
        float S = (float) (Math.sqrt(trace)*2);
        ret.x = ( elements[7] - elements[5] ) / S;
        ret.yComponent = ( elements[2] - elements[6] ) / S;
        ret.z = ( elements[3] - elements[1] ) / S;
        ret.w = 0.25f * S;
    } else if ( elements[0]>elements[4] && elements[0]>elements[8] ) { 
        float S = (float) (Math.sqrt( 1.0f + elements[0] - elements[4] - elements[8] ) * 2); // S=4*qx 
        ret.x = 0.25f * S;
        ret.yComponent = (elements[3] + elements[1] ) / S;
        ret.z = ( elements[2] + elements[6] ) / S;
        ret.w = ( elements[7] - elements[5] ) / S;
    } else if ( elements[4]>elements[8] ) { 
        float S = (float) (Math.sqrt( 1.0f + elements[4] - elements[0] - elements[8] ) * 2); // S=4*qy 
        ret.x = (elements[3] + elements[1] ) / S;
        ret.yComponent = 0.25f * S;
        ret.z = (elements[7] + elements[5] ) / S;
        ret.w = ( elements[2] - elements[6] ) / S;
    } else { 
        float S = (float) (Math.sqrt( 1.0f + elements[8] - elements[0] - elements[4] ) * 2); // S=4*qz
        ret.x = (elements[2] + elements[6] ) / S;
        ret.yComponent = (elements[7] + elements[5] ) / S;
        ret.z = 0.25f * S;
        ret.w = (elements[3] - elements[1] ) / S;
    }
    return ret;
}

/**
 * Same identity write as setIdentity.
 */
void resetIdentity2() {
    elements[0] = 1;
    elements[1] = 0;
    elements[2] = 0;
    elements[3] = 0;
    elements[4] = 1;
    elements[5] = 0;
    elements[6] = 0;
    elements[7] = 0;
    elements[8] = 1;
}

/**
 * Same identity write as setIdentity.
 */
void resetIdentity3() {
    elements[0] = 1;
    elements[1] = 0;
    elements[2] = 0;
    elements[3] = 0;
    elements[4] = 1;
    elements[5] = 0;
    elements[6] = 0;
    elements[7] = 0;
    elements[8] = 1;
}

/**
 * Same identity write as setIdentity.
 */
void resetIdentity4() {
    elements[0] = 1;
    elements[1] = 0;
    elements[2] = 0;
    elements[3] = 0;
    elements[4] = 1;
    elements[5] = 0;
    elements[6] = 0;
    elements[7] = 0;
    elements[8] = 1;
}

/**
 * Same identity write as setIdentity.
 */
void resetIdentity5() {
    elements[0] = 1;
    elements[1] = 0;
    elements[2] = 0;
    elements[3] = 0;
    elements[4] = 1;
    elements[5] = 0;
    elements[6] = 0;
    elements[7] = 0;
    elements[8] = 1;
}

void setIdentity()
{
    elements[0] = 1;
    elements[1] = 0;
    elements[2] = 0;
    elements[3] = 0;
    elements[4] = 1;
    elements[5] = 0;
    elements[6] = 0;
    elements[7] = 0;
    elements[8] = 1;
}
} // class Matrix3
