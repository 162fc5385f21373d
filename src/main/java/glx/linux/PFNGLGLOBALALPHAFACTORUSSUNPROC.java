/*
 * Connects Java to a native function pointer with one short argument and no result; descriptor
 * exposes the shared signature, invoke calls a given pointer, and allocate produces a pointer that
 * calls back into a Java Function.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLGLOBALALPHAFACTORUSSUNPROC {
    PFNGLGLOBALALPHAFACTORUSSUNPROC() {
    }
    private static final FunctionDescriptor DESCRIPTOR = FunctionDescriptor.ofVoid(glx_h.C_SHORT);
    public static FunctionDescriptor descriptor() { return DESCRIPTOR; }
    private static final MethodHandle UPCALL_HANDLE = glx_h.upcallHandle(Function.class, "apply", DESCRIPTOR);
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UPCALL_HANDLE.bindTo(fi), DESCRIPTOR, arena);
    }
    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(DESCRIPTOR);
    /**
     * factor is passed as raw 16 bits, so 40000 is sent as (short) 40000, which reads as -25536 in
     * Java; Short.toUnsignedInt restores 40000.
     */
    public static void invoke(MemorySegment funcPtr,short factor) {
        try {
            DOWNCALL_HANDLE.invokeExact(funcPtr, factor);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
    public interface Function {
        void apply(short factor);
    }
}
