/* Stand-in for RxPermissions' headless fragment (com.tbruyelle.rxpermissions, RxJava 1), which no registry serves: it receives the result of the system permission request. */
package com.tbruyelle.rxpermissions;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.util.SparseArray;

import rx.Observable;
import rx.subjects.AsyncSubject;

/**
 * Sends permission requests for its activity and hands each result to the subject waiting for
 * it. The subject keeps its answer, so an answer that comes before the subscriber (the system
 * answers at once, with nothing granted, while another request is open) is not lost.
 */
public class RxPermissionsFragment extends Fragment {
    private final SparseArray<AsyncSubject<Boolean>> pending = new SparseArray<>();
    private int lastRequestCode;

    /**
     * Asks the system for the permissions; the Observable emits whether all were granted.
     */
    Observable<Boolean> request(String[] permissions) {
        // Request codes from a fragment may only use the lower 16 bits.
        lastRequestCode = lastRequestCode % 0xffff + 1;
        int requestCode = lastRequestCode;
        AsyncSubject<Boolean> subject = AsyncSubject.create();
        pending.put(requestCode, subject);
        requestPermissions(permissions, requestCode);
        return subject;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        AsyncSubject<Boolean> subject = pending.get(requestCode);
        if (subject == null) {
            return;
        }
        pending.remove(requestCode);
        // An interrupted request comes back with no results: that counts as a refusal.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        subject.onNext(granted);
        subject.onCompleted();
    }
}
