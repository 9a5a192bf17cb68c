/*
 * Finds where a ray meets a sphere by solving a quadratic in the ray parameter t, and writes zero,
 * one or two hit points into slots 0 and 1 of a caller-supplied array; both slots are overwritten
 * on every call.
 */
package unnamed;
public class RaySphereIntersector
{
    /**
     * Always throws, so the class is only used through its static methods.
     */
    RaySphereIntersector() throws Throwable
    {
        throw new Error();
    }

    public static void intersectRaySphere(Vector3 rayStart, Vector3 rayDirection, Vector3 sphereCenter, float sphereRadius, Vector3[] resultArray)
    {
        Vector3 diffVector = Vector3.difference(rayStart, sphereCenter);
        // Holds the quadratic's constant term, the squared start-to-center distance minus the
        // squared radius; with a unit direction the roots are t = -rayDirectionDot ±
        // sqrt(discriminant).
        float sphereRadiusSquared = Vector3.dotOf(diffVector, diffVector) - sphereRadius * sphereRadius;
        float rayDirectionDot = Vector3.dotOf(rayDirection, diffVector);
        float discriminant = rayDirectionDot * rayDirectionDot - sphereRadiusSquared;
        // A negative discriminant means the ray's line misses the sphere, so both slots become
        // null.
        if (discriminant < 0.0F)
            resultArray[0] = resultArray[1] = null;
        else if (discriminant >= 0.0009765625F)
        {
            // Smaller non-negative discriminants are treated as one tangent hit. Example: constant
            // term 24 and rayDirectionDot 5 give discriminant 1, so t is -6 and -4.
            float discriminantSqrt = (float) Math.sqrt(discriminant);
            // Slot 0 gets the smaller t and slot 1 the larger; each point is a new vector set to
            // rayStart plus the scaled direction copy.
            resultArray[0] = Vector3.obtainOrigin();
            resultArray[0].copyOf(rayStart);
            resultArray[0].add(Vector3.scaled(Vector3.obtainCopy(rayDirection), -rayDirectionDot - discriminantSqrt));
            resultArray[1] = Vector3.obtainOrigin();
            resultArray[1].copyOf(rayStart);
            resultArray[1].add(Vector3.scaled(Vector3.obtainCopy(rayDirection), -rayDirectionDot + discriminantSqrt));
        } else {
            // Tangent case: one point at t = -rayDirectionDot, and slot 1 is cleared.
            resultArray[0] = Vector3.obtainOrigin();
            resultArray[0].copyOf(rayStart);
            resultArray[0].add(Vector3.scaled(Vector3.obtainCopy(rayDirection), -rayDirectionDot));
            resultArray[1] = null;
        }
    }

    /**
     * Performs the same steps as intersectRaySphere, with the same results.
     */
    public static void intersectRaySphereAlt(Vector3 rayStart, Vector3 rayDirection, Vector3 sphereCenter, float sphereRadius, Vector3[] resultArray)
    {
        Vector3 diffVector = Vector3.difference(rayStart, sphereCenter);
        float sphereRadiusSquared = Vector3.dotOf(diffVector, diffVector) - sphereRadius * sphereRadius;
        float rayDirectionDot = Vector3.dotOf(rayDirection, diffVector);
        float discriminant = rayDirectionDot * rayDirectionDot - sphereRadiusSquared;
        if (discriminant < 0.0F)
            resultArray[0] = resultArray[1] = null;
        else if (discriminant >= 0.0009765625F)
        {
            float discriminantSqrt = (float) Math.sqrt(discriminant);
            resultArray[0] = Vector3.obtainOrigin();
            resultArray[0].copyOf(rayStart);
            resultArray[0].add(Vector3.scaled(Vector3.obtainCopy(rayDirection), -rayDirectionDot - discriminantSqrt));
            resultArray[1] = Vector3.obtainOrigin();
            resultArray[1].copyOf(rayStart);
            resultArray[1].add(Vector3.scaled(Vector3.obtainCopy(rayDirection), -rayDirectionDot + discriminantSqrt));
        } else {
            resultArray[0] = Vector3.obtainOrigin();
            resultArray[0].copyOf(rayStart);
            resultArray[0].add(Vector3.scaled(Vector3.obtainCopy(rayDirection), -rayDirectionDot));
            resultArray[1] = null;
        }
    }
}
