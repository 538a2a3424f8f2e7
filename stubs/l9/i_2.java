// Stand-in for an R8-merged library routine that the ad code calls under this obfuscated name (no public
// equivalent is served); only the members the code calls. Nothing in the app starts the code that uses it.
package l9;

import android.content.Intent;

/** Message broadcast processor: h is its request code, a(Intent) finishes one broadcast. */
public class i_2 {
    public static final int h = 402;

    public void a(Intent intent) {
    }
}
