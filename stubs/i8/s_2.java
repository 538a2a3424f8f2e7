// Stand-in for an R8-merged library routine that the ad code calls under this obfuscated name (no public
// equivalent is served); only the members the code calls. Nothing in the app starts the code that uses it.
package i8;

import f9.a_2;

public class s_2 {
    /** The handler that ignores the value. */
    public static final a_2.a_3<Object> c = value -> {
    };
}
