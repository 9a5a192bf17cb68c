/*
 * Holds a 3x3 matrix in row-major order and converts it to a quaternion stored in a new Mesh's x,
 * yComponent, z and w. toQuaternion, toQuaternion2, build and toQuaternion4 compute identical
 * results by the same branch choice. The six identity setters write the same values, and the
 * constructor calls setIdentity. Callers fill elements directly before converting; nothing checks
 * that they form a rotation or normalizes the output.
 */
package unnamed;

public final class MeshBuilder {
    /**
     * Index is 3*row+col: 0, 4 and 8 form the diagonal, and elements[7] minus elements[5] is row 2
     * col 1 minus row 1 col 2.
     */
    public float[] elements = new float[9];

	public Mesh toQuaternion() {
		Mesh q = new Mesh();
		// tr is one plus the trace, which equals 4w² for a rotation. The identity gives tr 4 and S
		// 4, so w is 1 and x, y, z are 0.
		double tr = (double)(1.0F + this.elements[0] + this.elements[4] + this.elements[8]);
		float S;
		// Near tr zero, w is tiny and dividing by S would blow up. The largest diagonal element
		// then picks which component is derived first.
		if (tr > 1.0E-8D) {
			S = (float)(Math.sqrt(tr) * 2.0D);
			q.x = (this.elements[7] - this.elements[5]) / S;
			q.yComponent = (this.elements[2] - this.elements[6]) / S;
			q.z = (this.elements[3] - this.elements[1]) / S;
			q.w = 0.25F * S;
		} else if (this.elements[0] > this.elements[4] && this.elements[0] > this.elements[8]) {
			S = (float)(Math.sqrt((double)(1.0F + this.elements[0] - this.elements[4] - this.elements[8])) * 2.0D);
			q.x = S * 0.25F;
			q.yComponent = (this.elements[3] + this.elements[1]) / S;
			q.z = (this.elements[2] + this.elements[6]) / S;
			q.w = (this.elements[7] - this.elements[5]) / S;
		} else if (this.elements[4] > this.elements[8]) {
			S = (float)(Math.sqrt((double)(1.0F + this.elements[4] - this.elements[0] - this.elements[8])) * 2.0D);
			q.x = (this.elements[3] + this.elements[1]) / S;
			q.yComponent = S * 0.25F;
			q.z = (this.elements[7] + this.elements[5]) / S;
			q.w = (this.elements[2] - this.elements[6]) / S;
		} else {
			S = (float)(Math.sqrt((double)(1.0F + this.elements[8] - this.elements[0] - this.elements[4])) * 2.0D);
			q.x = (this.elements[2] + this.elements[6]) / S;
			q.yComponent = (this.elements[7] + this.elements[5]) / S;
			q.z = S * 0.25F;
			q.w = (this.elements[3] - this.elements[1]) / S;
		}

		return q;
	}
    
    /**
     * Same conversion as toQuaternion, operation for operation.
     */
    public Mesh toQuaternion2() {
		Mesh q = new Mesh();
		double tr = (double)(1.0F + this.elements[0] + this.elements[4] + this.elements[8]);
		float S;
		if (tr > 1.0E-8D) {
			S = (float)(Math.sqrt(tr) * 2.0D);
			q.x = (this.elements[7] - this.elements[5]) / S;
			q.yComponent = (this.elements[2] - this.elements[6]) / S;
			q.z = (this.elements[3] - this.elements[1]) / S;
			q.w = 0.25F * S;
		} else if (this.elements[0] > this.elements[4] && this.elements[0] > this.elements[8]) {
			S = (float)(Math.sqrt((double)(1.0F + this.elements[0] - this.elements[4] - this.elements[8])) * 2.0D);
			q.x = S * 0.25F;
			q.yComponent = (this.elements[3] + this.elements[1]) / S;
			q.z = (this.elements[2] + this.elements[6]) / S;
			q.w = (this.elements[7] - this.elements[5]) / S;
		} else if (this.elements[4] > this.elements[8]) {
			S = (float)(Math.sqrt((double)(1.0F + this.elements[4] - this.elements[0] - this.elements[8])) * 2.0D);
			q.x = (this.elements[3] + this.elements[1]) / S;
			q.yComponent = 0.25F * S;
			q.z = (this.elements[7] + this.elements[5]) / S;
			q.w = (this.elements[2] - this.elements[6]) / S;
		} else {
			S = (float)(Math.sqrt((double)(1.0F + this.elements[8] - this.elements[0] - this.elements[4])) * 2.0D);
			q.x = (this.elements[2] + this.elements[6]) / S;
			q.yComponent = (this.elements[7] + this.elements[5]) / S;
			q.z = S * 0.25F;
			q.w = (this.elements[3] - this.elements[1]) / S;
		}

		return q;
	}

    /**
     * Same result as toQuaternion: the sums are likewise formed in float before being widened to
     * double.
     */
    public Mesh build()
    {
        Mesh q = new Mesh();
        double tr = 1 + elements[0] + elements[4] + elements[8];
        float S;
        if (tr > 1e-8)
        {
            S = (float) (Math.sqrt(tr) * 2); // S=4*qw 
            q.x = (elements[7] - elements[5]) / S;
            q.yComponent = (elements[2] - elements[6]) / S;
            q.z = (elements[3] - elements[1]) / S;
            q.w = 0.25f * S;
        }
        else
        {
            if ((elements[0] > elements[4]) &&
                (elements[0] > elements[8]))
            {
                S = (float) (Math.sqrt(1.0f + elements[0] - elements[4] - elements[8]) * 2); // S=4*qx 
                q.x = 0.25f * S;
                q.yComponent = (elements[3] + elements[1]) / S;
                q.z = (elements[2] + elements[6]) / S;
                q.w = (elements[7] - elements[5]) / S;
            }
            else if (elements[4] > elements[8])
            {
                S = (float) (Math.sqrt(1.0f + elements[4] - elements[0] - elements[8]) * 2); // S=4*qy
                q.x = (elements[3] + elements[1]) / S;
                q.yComponent = 0.25f * S;
                q.z = (elements[7] + elements[5]) / S;
                q.w = (elements[2] - elements[6]) / S;
            }
            else
            {
                S = (float) (Math.sqrt(1.0f + elements[8] - elements[0] - elements[4]) * 2); // S=4*qz
                q.x = (elements[2] + elements[6]) / S;
                q.yComponent = (elements[7] + elements[5]) / S;
                q.z = 0.25f * S;
                q.w = (elements[3] - elements[1]) / S;
            }
        }
        return q;
    }
    
    public MeshBuilder()
    {
        setIdentity();
    }
    
    /**
     * Writes the identity matrix, identical to setIdentity.
     */
    void setIdentity2()
    {
        this.elements[0] = this.elements[4] = this.elements[8] = 1;
        this.elements[1] = this.elements[2] = this.elements[3] =
            this.elements[5] = this.elements[6] = this.elements[7] = 0;
    }
    
    /**
     * Same conversion as build.
     */
    public Mesh toQuaternion4()
    {
        Mesh q = new Mesh();
        double tr = 1 + elements[0] + elements[4] + elements[8];
        float S;
        if (tr > 1e-8)
        {
            S = (float) (Math.sqrt(tr) * 2); // S=4*qw 
            q.x = (elements[7] - elements[5]) / S;
            q.yComponent = (elements[2] - elements[6]) / S;
            q.z = (elements[3] - elements[1]) / S;
            q.w = 0.25f * S;
        }
        else
        {
            if ((elements[0] > elements[4]) &&
                (elements[0] > elements[8]))
            {
                S = (float) (Math.sqrt(1.0f + elements[0] - elements[4] - elements[8]) * 2); // S=4*qx 
                q.x = 0.25f * S;
                q.yComponent = (elements[3] + elements[1]) / S;
                q.z = (elements[2] + elements[6]) / S;
                q.w = (elements[7] - elements[5]) / S;
            }
            else if (elements[4] > elements[8])
            {
                S = (float) (Math.sqrt(1.0f + elements[4] - elements[0] - elements[8]) * 2); // S=4*qy
                q.x = (elements[3] + elements[1]) / S;
                q.yComponent = 0.25f * S;
                q.z = (elements[7] + elements[5]) / S;
                q.w = (elements[2] - elements[6]) / S;
            }
            else
            {
                S = (float) (Math.sqrt(1.0f + elements[8] - elements[0] - elements[4]) * 2); // S=4*qz
                q.x = (elements[2] + elements[6]) / S;
                q.yComponent = (elements[7] + elements[5]) / S;
                q.z = 0.25f * S;
                q.w = (elements[3] - elements[1]) / S;
            }
        }
        return q;
    }

    /**
     * Identical to setIdentity.
     */
    void setIdentity3()
    {
        this.elements[0] = this.elements[4] = this.elements[8] = 1;
        this.elements[1] = this.elements[2] = this.elements[3] =
            this.elements[5] = this.elements[6] = this.elements[7] = 0;
    }

    /**
     * Identical to setIdentity.
     */
    void setIdentity4()
    {
        this.elements[0] = this.elements[4] = this.elements[8] = 1;
        this.elements[1] = this.elements[2] = this.elements[3] =
            this.elements[5] = this.elements[6] = this.elements[7] = 0;
    }

    /**
     * Identical to setIdentity.
     */
    void setIdentity5()
    {
        this.elements[0] = this.elements[4] = this.elements[8] = 1;
        this.elements[1] = this.elements[2] = this.elements[3] =
            this.elements[5] = this.elements[6] = this.elements[7] = 0;
    }

    /**
     * Identical to setIdentity.
     */
    void setIdentity6()
    {
        this.elements[0] = this.elements[4] = this.elements[8] = 1;
        this.elements[1] = this.elements[2] = this.elements[3] =
            this.elements[5] = this.elements[6] = this.elements[7] = 0;
    }

    /**
     * Ones on the diagonal, zeros elsewhere; the constructor relies on it so an untouched builder
     * converts to w = 1.
     */
    void setIdentity()
    {
        this.elements[0] = this.elements[4] = this.elements[8] = 1;
        this.elements[1] = this.elements[2] = this.elements[3] =
            this.elements[5] = this.elements[6] = this.elements[7] = 0;
    }
}
