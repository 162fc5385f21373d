/*
 * Wraps native functions that take one C int and return nothing. allocate exposes a Java Function
 * to native code through a stub owned by an arena, and invoke calls a native function at a given
 * address. The upcall and downcall handles are static and built once, both from
 * FUNCTION_DESCRIPTOR.
 */
package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLFLUSHSTATICDATAIBMPROC {

    PFNGLFLUSHSTATICDATAIBMPROC() {
    }

    public interface Function {
        void apply(int target);
    }

    /**
     * A single C_INT layout matches the one int parameter of apply and invoke.
     */
    private static final FunctionDescriptor FUNCTION_DESCRIPTOR = FunctionDescriptor.ofVoid(
        obvator_h.C_INT
    );

    public static FunctionDescriptor descriptor() {
        return PFNGLFLUSHSTATICDATAIBMPROC.FUNCTION_DESCRIPTOR;
    }

    private static final MethodHandle UPCALL_HANDLE = obvator_h.upcallHandle(PFNGLFLUSHSTATICDATAIBMPROC.Function.class, "apply", PFNGLFLUSHSTATICDATAIBMPROC.FUNCTION_DESCRIPTOR);

    public static MemorySegment allocate(PFNGLFLUSHSTATICDATAIBMPROC.Function fi, Arena scope) {
        return Linker.nativeLinker().upcallStub(PFNGLFLUSHSTATICDATAIBMPROC.UPCALL_HANDLE.bindTo(fi), PFNGLFLUSHSTATICDATAIBMPROC.FUNCTION_DESCRIPTOR, scope);
    }

    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(PFNGLFLUSHSTATICDATAIBMPROC.FUNCTION_DESCRIPTOR);

    public static void invoke(java.lang.foreign.MemorySegment funcPtr,int target) {
        try {
            // An exception here comes back as AssertionError, an unchecked error, so callers do
            // not need to declare Throwable.
            DOWNCALL_HANDLE.invokeExact(funcPtr,target);
        } catch (Throwable ex$) {
           throw new AssertionError("should not reach here", ex$);
        }
    }
}
