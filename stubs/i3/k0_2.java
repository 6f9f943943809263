/* Stand-in for the Google Mobile Ads SDK (not served): it never has an ad. */
package i3;

import android.os.RemoteException;

/** Remote ad loader. */
public interface k0_2 {
    void M3(l4.sl listener) throws RemoteException;

    void l2(b4_2 request) throws RemoteException;
}
