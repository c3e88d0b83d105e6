/*
 * Flags that NetworkObserver reads to decide, for success, fail and error, whether to hide loading
 * and show a toast.
 */
package com.company.common.network.action;

public class NetworkOption {

    public boolean hideLoadingOnSuccess = true;
    public boolean hideLoadingOnFail = true;
    public boolean hideLoadingOnError = true;

    public boolean showToastOnSuccess = false;
    public boolean showToastOnFail = false;
    public boolean showToastOnError = true;
}
