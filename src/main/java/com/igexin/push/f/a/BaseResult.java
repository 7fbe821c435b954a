/*
 * Holds a named result's payload bytes, stream and length, and sets the public ok flag from a
 * response by checking two marker bytes; errors are ignored.
 */
package com.igexin.push.f.a;

import com.igexin.b.a.d.a_2;

import java.io.InputStream;

public abstract class BaseResult extends a_2 {
    String name;

    InputStream stream;

    byte[] data;

    long length;

    public boolean ok;

    public BaseResult(String name) {
        this.name = name;
    }

    @Override
    public void onError(Exception e) {}

    @Override
    public void checkResponse(byte[] response) {
        // Reset first so a short or mismatched response clears an earlier success; ok needs at
        // least 7 bytes, with 'o' at index 5 and 'k' at index 6.
        ok = false;
        if (response == null || response.length < 7) {
            return;
        } else if (response[5] != 'o' || response[6] != 'k') {
            return;
        } else {
            ok = true;
        }

    }

    @Override
    public void setData(byte[] respData) {
        this.data = respData;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public byte[] getData() {
        return data;
    }

    @Override
    public InputStream getStream() {
        return stream;
    }

    @Override
    public long getLength() {
        return length;
    }
}
