/*
 * Connects Java to native functions that take three C ints and return nothing, in both directions.
 * invoke calls such a function at a given native address, and allocate wraps a Java Function so
 * native code can call it. Both paths use the one static descriptor, so the Java signatures and
 * the native layout must be changed together.
 */
package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLEXTRACTCOMPONENTEXTPROC {

    PFNGLEXTRACTCOMPONENTEXTPROC() {
    }

    /**
     * The three parameters map, in order, onto the three C_INT layouts of FUNCTION_DESCRIPTOR.
     */
    public interface Function {
        void apply(int res, int src, int num);
    }

    private static final FunctionDescriptor FUNCTION_DESCRIPTOR = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
        obvator_h.C_INT,
        obvator_h.C_INT
    );

    public static FunctionDescriptor descriptor() {
        return PFNGLEXTRACTCOMPONENTEXTPROC.FUNCTION_DESCRIPTOR;
    }

    private static final MethodHandle UPCALL_HANDLE = obvator_h.upcallHandle(PFNGLEXTRACTCOMPONENTEXTPROC.Function.class, "apply", PFNGLEXTRACTCOMPONENTEXTPROC.FUNCTION_DESCRIPTOR);

    public static MemorySegment allocate(PFNGLEXTRACTCOMPONENTEXTPROC.Function fi, Arena scope) {
        return Linker.nativeLinker().upcallStub(PFNGLEXTRACTCOMPONENTEXTPROC.UPCALL_HANDLE.bindTo(fi), PFNGLEXTRACTCOMPONENTEXTPROC.FUNCTION_DESCRIPTOR, scope);
    }

    /**
     * No address is given here, so the handle takes the target function's address as an extra
     * first argument, as invoke passes it.
     */
    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(PFNGLEXTRACTCOMPONENTEXTPROC.FUNCTION_DESCRIPTOR);

    public static void invoke(java.lang.foreign.MemorySegment funcPtr,int res, int src, int num) {
        try {
            DOWNCALL_HANDLE.invokeExact(funcPtr,res, src, num);
        } catch (Throwable ex$) {
           // Any Throwable from the call, including a type mismatch from invokeExact, is rethrown
           // unchecked.
           throw new AssertionError("should not reach here", ex$);
        }
    }
}
