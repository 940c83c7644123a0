package viewmodel;

import app.translation.ThreadSafeCallback;

import java.util.List;

import storage.DataBox;

/**
 * The home banners: datas is what the store holds, callback hears of each new list.
 */
public class MainScreenViewModel {

    public List datas;
    public DataBox box;
    public ThreadSafeCallback callback;
}
