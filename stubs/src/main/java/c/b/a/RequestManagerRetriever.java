// Stand-in for the image-loading library's request-manager source (the type of c_2.i_2, unnamed in
// the code): b(activity) gives a request manager that loads with that activity's resources.
package c.b.a;

import android.app.Activity;

public class RequestManagerRetriever {
    RequestManagerRetriever() {
    }

    public RequestManager b(Activity activity) {
        return new RequestManager(activity);
    }
}
