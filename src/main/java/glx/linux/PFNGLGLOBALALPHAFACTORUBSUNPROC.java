/*
 * Wraps a native function pointer that takes one char-sized argument, carried in Java as a byte,
 * and returns nothing, with invoke for outgoing calls and allocate for incoming callbacks.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLGLOBALALPHAFACTORUBSUNPROC {
    PFNGLGLOBALALPHAFACTORUBSUNPROC() {
    }
    private static final FunctionDescriptor DESCRIPTOR = FunctionDescriptor.ofVoid(glx_h.C_CHAR);
    public static FunctionDescriptor descriptor() { return DESCRIPTOR; }
    private static final MethodHandle UPCALL_HANDLE = glx_h.upcallHandle(Function.class, "apply", DESCRIPTOR);
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UPCALL_HANDLE.bindTo(fi), DESCRIPTOR, arena);
    }
    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(DESCRIPTOR);
    /**
     * factor crosses as raw bits: to send 200, pass (byte) 200, which Java holds as -56; a
     * Function receiving that byte masks it with 0xFF to get 200 back.
     */
    public static void invoke(MemorySegment funcPtr,byte factor) {
        try {
            DOWNCALL_HANDLE.invokeExact(funcPtr, factor);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
    public interface Function {
        void apply(byte factor);
    }
}
