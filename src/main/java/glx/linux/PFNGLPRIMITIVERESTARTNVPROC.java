/*
 * Binds a native function with no arguments and a void result, both as a callback source via
 * allocate and as a callable via invoke. DESC is the single signature, and its empty argument list
 * means apply and invoke carry no data.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLPRIMITIVERESTARTNVPROC {

    PFNGLPRIMITIVERESTARTNVPROC() {
        // Should not be called directly
    }

    public static interface Function {
        void apply();
    }

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        
    );

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glx_h.upcallHandle(PFNGLPRIMITIVERESTARTNVPROC.Function.class, "apply", DESC);

    public static MemorySegment allocate(PFNGLPRIMITIVERESTARTNVPROC.Function fn, Arena arena) {
        // Each call makes a separate stub tied to arena; closing the arena frees it and leaves its
        // address invalid.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fn), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    public static void invoke(java.lang.foreign.MemorySegment funcPtr) {
        try {
            DOWN_MH.invokeExact(funcPtr);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
