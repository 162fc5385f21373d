/*
 * Bridges Java and native code for a C function that takes an int, a pointer and an int and
 * returns an int. invoke calls an existing function pointer, and allocate turns a Function into a
 * pointer that native code can call. Both directions share DESC, so the interface and the handles
 * must keep its argument order.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLNEWOBJECTBUFFERATIPROC {
    PFNGLNEWOBJECTBUFFERATIPROC() {}

    private static final FunctionDescriptor DESC = FunctionDescriptor.of(
        glx_h.C_INT,
        glx_h.C_INT,
        glx_h.C_POINTER,
        glx_h.C_INT
    );

    public static FunctionDescriptor descriptor() {
        return DESC;
    }
    private static final MethodHandle UP_MH = glx_h.upcallHandle(PFNGLNEWOBJECTBUFFERATIPROC.Function.class, "apply", DESC);

    public static MemorySegment allocate(PFNGLNEWOBJECTBUFFERATIPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    public static int invoke(MemorySegment funcPtr, int size, MemorySegment pointer, int usage) {
        try {
            // The cast to int is required because invokeExact checks the call site's return type
            // against the handle's type exactly; without it the call would fail at run time.
            return (int) DOWN_MH.invokeExact(funcPtr, size, pointer, usage);
        } catch(Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    public interface Function {
        int apply(int size, MemorySegment pointer, int usage);
    }
}
