/*
 * Stand-in for vivo's game SDK, which is not rebuilt here: the answer to its exit dialog.
 */
package com.vivo.unionsdk.open;

public interface VivoExitCallback
{
    void onExitCancel();

    void onExitConfirm();
}
