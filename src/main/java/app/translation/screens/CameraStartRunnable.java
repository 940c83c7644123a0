package app.translation.screens;

import android.content.Context;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import logging.AppLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import app.camera.l0_2;

import app.profile.a0_2;
import app.profile.j1_2;
import app.profile.m1_2;
import app.profile.o_2;
import app.profile.s0_2;

/**
 * Kind 0 obtains the camera provider future. Kind 1 runs when that future completes and binds the
 * preview.
 */
public final class CameraStartRunnable implements Runnable {
    public final int kind;
    public final PhotographPreviewFragment fragment;

    public CameraStartRunnable(PhotographPreviewFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                PhotographPreviewFragment fragment = this.fragment;
                Context context = fragment.q();
                androidx.camera.lifecycle.c_2 provider = androidx.camera.lifecycle.c_2.f;
                i0.l_2 future;
                // 首次使用时创建相机实例的初始化任务
                synchronized (provider.a) {
                    // The future is created once under the provider's lock and stored in
                    // provider.b, so every later start reuses the same initialization.
                    future = provider.b;
                    if (future == null) {
                        u.r_2 cameraX = new u.r_2(context);
                        future = x.f_2.o(new l0_2(provider, 4, cameraX));
                        provider.b = future;
                    }
                }
                o.i_2 supplier = new o.i_2(12, context);
                x.a_2 service = x4.b_2.m();
                fragment.cameraProviderFuture = y.f_2.g(future, new y.e_2(supplier), service);
                // A new instance with kind 1 is registered as the completion listener, so binding
                // waits until the provider is ready.
                fragment.cameraProviderFuture.a(new CameraStartRunnable(fragment, 1), ContextCompat.getMainExecutor(fragment.q()));
                return;

            default:
                fragment = this.fragment;
                androidx.camera.lifecycle.c_2 instance;
                try {
                    // If the provider cannot be obtained, the error is logged, a toast is shown,
                    // and the camera stays off.
                    instance = (androidx.camera.lifecycle.c_2) fragment.cameraProviderFuture.get();

                } catch (ExecutionException exception) {
                    AppLog.error(exception.toString());
                    Toast.makeText(fragment.R(), "照相机启动出错了", Toast.LENGTH_SHORT).show();
                    return;

                } catch (InterruptedException exception) {
                    AppLog.error(exception.toString());
                    Toast.makeText(fragment.R(), "照相机启动出错了", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The preview and fragment.cameraController form one use case group sized to the
                // preview view's viewport. The group must not be empty.
                s0_2 preview = new a0_2(1).b();
                a0_2 builder = new a0_2(0);
                fragment.cameraController = builder.a();
                o_2 selector = o_2.c;
                m1_2 viewport = fragment.previewView.getViewPort();
                List useCases = new ArrayList();
                useCases.add(preview);
                useCases.add(fragment.cameraController);
                x4.d_2.l("UseCase must not be empty.", !useCases.isEmpty());
                j1_2 useCaseGroup = new j1_2(viewport, useCases);
                try {
                    instance.b();
                    // The fragment view's lifecycle owner is null before onCreateView or after
                    // onDestroyView, and binding is abandoned with an exception.
                    LifecycleOwner owner = fragment.getViewLifecycleOwner();
                    if (owner == null) {
                        throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
                    }
                    instance.a(owner, selector, useCaseGroup);
                } catch (Exception exception) {
                    // Binding errors are only logged, and execution continues to attach the
                    // surface.
                    AppLog.error(exception.toString());
                }
                // The surface provider is attached after the binding attempt, whether or not it
                // succeeded.
                preview.w(fragment.previewView.getSurfaceProvider());
                return;
        }
    }
}
