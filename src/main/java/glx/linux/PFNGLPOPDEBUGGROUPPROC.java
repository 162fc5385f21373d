/*
 * Binds a native function with no parameters and no result. allocate wraps a Java Function as a
 * native pointer that runs apply when called, and invoke calls whatever native pointer it is
 * given, passing nothing but that address.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLPOPDEBUGGROUPPROC {

    PFNGLPOPDEBUGGROUPPROC() {
        // Should not be called directly
    }

    public static interface Function {
        void apply();
    }

    /**
     * The empty argument list means the native side takes no parameters and returns void, matching
     * the empty apply.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        
    );

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glx_h.upcallHandle(PFNGLPOPDEBUGGROUPPROC.Function.class, "apply", DESC);

    public static MemorySegment allocate(PFNGLPOPDEBUGGROUPPROC.Function fn, Arena arena) {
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
