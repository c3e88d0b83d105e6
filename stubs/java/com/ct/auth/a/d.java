// Stand-in for the telecom one-key-login SDK's request callback (not served here).
package com.ct.auth.a;

public abstract class d {
    public abstract void a(Object result);

    public abstract void a(String error);
}
