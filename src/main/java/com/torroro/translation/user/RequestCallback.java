package com.torroro.translation.user;

import viewmodel.AccountViewModel;

/**
 * The account view model's shared callback (AccountResultCallback mode 1) under the name the
 * login, register and password screens use.
 */
public class RequestCallback extends AccountResultCallback {

    public RequestCallback(AccountViewModel model) {
        super(model);
    }
}
