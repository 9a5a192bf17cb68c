/*
 * Finds where a ray meets a sphere and writes up to two points into a caller's two-slot array,
 * with both slots null on a miss. The direction is normalized first, so its length does not
 * matter. A discriminant below Constants.EPSILON counts as a single tangent point. Both public
 * methods run the same steps, and the constructor always throws.
 */
package unnamed;

public class Intersections
{
    Intersections() throws Throwable
    {
        throw new Error();
    }

    /**
     * intersections needs at least two slots; a shorter array throws
     * ArrayIndexOutOfBoundsException. Points behind the origin are returned too, since the sign of
     * the distance is never checked.
     */
    public static void intersectSphere(Vector3 ray_origin,
                                     Vector3 ray_direction,
                                     Vector3 sphere_center,
                                     float sphere_radius,
                                     Vector3[] intersections //WARNING: DON'T TRY TO SET THIS TO NULL, IT WILL NOT WORK!!!
                                     )
    {
        Vector3 oc = Vector3.difference(ray_origin, sphere_center);
        float a = Vector3.dot(oc, oc) - (sphere_radius * sphere_radius);
        float b = Vector3.dot(Vector3.normalizedCopy(ray_direction), oc);
        // For a unit direction this is the quarter discriminant. Origin (0,0,-5), direction
        // (0,0,1) and a unit sphere at the origin give a = 24, b = -5 and discriminant 1. That
        // yields distances 4 and 6, so points (0,0,-1) and (0,0,1).
        float discriminant = (b * b) - a;
        if (discriminant < 0)
        {
            intersections[0] = intersections[1] = null;
        }
        else if (discriminant >= Constants.EPSILON)
        {
            //2 intersections
            discriminant = (float) Math.sqrt(discriminant);
            intersections[0] = Vector3.create();
            intersections[0].set(ray_origin);
            intersections[0].add(Vector3.scaled(Vector3.normalizedCopy(ray_direction), -b - discriminant));
            intersections[1] = Vector3.create();
            intersections[1].set(ray_origin);
            intersections[1].add(Vector3.scaled(Vector3.normalizedCopy(ray_direction), -b + discriminant));
        }
        else
        {
            //1 intersection
            intersections[0] = Vector3.create();
            intersections[0].set(ray_origin);
            // The single point lies at distance -b, the foot of the perpendicular from the center.
            intersections[0].add(Vector3.scaled(Vector3.normalizedCopy(ray_direction), -b));
            intersections[1] = null;
        }
    }

    /**
     * Runs exactly the steps of intersectSphere, with the same array requirements.
     */
    public static void intersectSphere2(Vector3 ray_origin,
        Vector3 ray_direction,
        Vector3 sphere_center,
        float sphere_radius,
        Vector3[] intersections
        )
    {
        Vector3 oc = Vector3.difference(ray_origin, sphere_center);
        float a = Vector3.dot(oc, oc) - (sphere_radius * sphere_radius);
        float b = Vector3.dot(Vector3.normalizedCopy(ray_direction), oc);
        float discriminant = (b * b) - a;
        if (discriminant < 0)
        {
            intersections[0] = intersections[1] = null;
        }
        else if (discriminant >= Constants.EPSILON)
        {
            //2 intersections
            discriminant = (float) Math.sqrt(discriminant);
            intersections[0] = Vector3.create();
            intersections[0].set(ray_origin);
            intersections[0].add(Vector3.scaled(Vector3.normalizedCopy(ray_direction), -b - discriminant));
            intersections[1] = Vector3.create();
            intersections[1].set(ray_origin);
            intersections[1].add(Vector3.scaled(Vector3.normalizedCopy(ray_direction), -b + discriminant));
        }
        else
        {
            //1 intersection
            intersections[0] = Vector3.create();
            intersections[0].set(ray_origin);
            intersections[0].add(Vector3.scaled(Vector3.normalizedCopy(ray_direction), -b));
            intersections[1] = null;
        }
    }
    
}
