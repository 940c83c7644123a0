package com.torroro.translation.user;

import viewmodel.AccountViewModel;

/**
 * The account view model's shared callback under the name the close-account screen uses.
 */
public class ResponseHandler extends RequestCallback {

    public ResponseHandler(AccountViewModel model) {
        super(model);
    }
}
