/*
 * Wraps native functions that take no arguments and return nothing. invoke calls such a function
 * at a given address, and allocate makes a Java Function callable from native code.
 * FUNCTION_DESCRIPTOR is empty, so the upcall and downcall handles carry no data, only control.
 */
package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLFINISHTEXTURESUNXPROC {

    PFNGLFINISHTEXTURESUNXPROC() {
    }

    public interface Function {
        void apply();
    }

    /**
     * ofVoid with no layouts describes a function with neither arguments nor a result.
     */
    private static final FunctionDescriptor FUNCTION_DESCRIPTOR = FunctionDescriptor.ofVoid(
    );

    public static FunctionDescriptor descriptor() {
        return PFNGLFINISHTEXTURESUNXPROC.FUNCTION_DESCRIPTOR;
    }

    private static final MethodHandle UPCALL_HANDLE = obvator_h.upcallHandle(PFNGLFINISHTEXTURESUNXPROC.Function.class, "apply", PFNGLFINISHTEXTURESUNXPROC.FUNCTION_DESCRIPTOR);

    public static MemorySegment allocate(PFNGLFINISHTEXTURESUNXPROC.Function fi, Arena scope) {
        return Linker.nativeLinker().upcallStub(PFNGLFINISHTEXTURESUNXPROC.UPCALL_HANDLE.bindTo(fi), PFNGLFINISHTEXTURESUNXPROC.FUNCTION_DESCRIPTOR, scope);
    }

    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(PFNGLFINISHTEXTURESUNXPROC.FUNCTION_DESCRIPTOR);

    public static void invoke(java.lang.foreign.MemorySegment funcPtr) {
        try {
            // The downcall handle still needs the target address, which is its only argument here.
            DOWNCALL_HANDLE.invokeExact(funcPtr);
        } catch (Throwable ex$) {
           throw new AssertionError("should not reach here", ex$);
        }
    }
}
