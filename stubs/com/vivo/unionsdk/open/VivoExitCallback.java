package com.vivo.unionsdk.open;

/**
 * Stand-in for vivo's game SDK, which is not rebuilt here: the answer to its exit dialog.
 */
public interface VivoExitCallback
{
    void onExitCancel();

    void onExitConfirm();
}
