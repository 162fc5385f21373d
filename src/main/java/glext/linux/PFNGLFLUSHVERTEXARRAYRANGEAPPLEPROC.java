package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLFLUSHVERTEXARRAYRANGEAPPLEPROC  {
    PFNGLFLUSHVERTEXARRAYRANGEAPPLEPROC() {
        // Should not be called directly
    }

    /**
     * An int length followed by a pointer. Only the address travels through the pointer layout,
     * never the segment's size.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glext_h.C_INT,
        glext_h.C_POINTER
    );

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glext_h.upcallHandle(Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(java.lang.foreign.MemorySegment funcPtr,int length, java.lang.foreign.MemorySegment pointer) {
        try {
            // pointer must be a native segment. A heap-backed segment cannot be passed as an
            // address, and the resulting error is rethrown as AssertionError.
            DOWN_MH.invokeExact(funcPtr, length, pointer);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * The {@code SAM} used to define the implementations of upcall stubs.
     * Instances of this interface can be used with the {@link #allocate(Function, java.lang.foreign.Arena)}
     * method.
     */
    public interface Function {
        /**
         * length and pointer arrive separately. Nothing here checks one against the other.
         */
        void apply(int length, java.lang.foreign.MemorySegment pointer);
    }
}
