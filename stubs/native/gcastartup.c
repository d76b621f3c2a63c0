/* Stand-in for the host camera app's native startup library (libgcastartup*.so): it only loads. */
int JNI_OnLoad(void *vm, void *reserved) {
    return 0x00010006; /* JNI_VERSION_1_6 */
}
