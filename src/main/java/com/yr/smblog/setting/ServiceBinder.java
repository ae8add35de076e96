/*
 * Binder that gives clients bound to the offline download service a direct reference to that
 * service.
 */
package com.yr.smblog.setting;

import android.os.Binder;

public final class ServiceBinder extends Binder
{

    public ServiceBinder(OfflineDownloadService offlinedownloadservice)
    {
        service = offlinedownloadservice;
    }

    public final OfflineDownloadService getService()
    {
        return service;
    }

    final OfflineDownloadService service;
}
