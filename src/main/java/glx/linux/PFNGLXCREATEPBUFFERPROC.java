package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLXCREATEPBUFFERPROC {

    PFNGLXCREATEPBUFFERPROC() {
        // Should not be called directly
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        long apply(java.lang.foreign.MemorySegment dpy, java.lang.foreign.MemorySegment config, java.lang.foreign.MemorySegment attrib_list);
    }

    /**
     * The return layout comes first, then one layout per parameter of apply in the same order.
     * Both handles depend on that order.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.of(
        glx_h.C_LONG,
        glx_h.C_POINTER,
        glx_h.C_POINTER,
        glx_h.C_POINTER
    );

    /**
     * The descriptor of this function pointer
     */
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glx_h.upcallHandle(Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // An exception escaping fi.apply terminates the JVM. Native code must not call the stub
        // after arena is closed.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    /**
     * No target address is bound here, so every call passes funcPtr as the leading argument.
     */
    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static long invoke(MemorySegment funcPtr, java.lang.foreign.MemorySegment dpy, java.lang.foreign.MemorySegment config, java.lang.foreign.MemorySegment attrib_list) {
        try {
            // invokeExact fails unless the argument types and the (long) cast match DESC exactly.
            return (long) DOWN_MH.invokeExact(funcPtr, dpy, config, attrib_list);
        } catch (Throwable ex$) {
           // Every failure, including a NULL funcPtr, reaches callers as AssertionError.
           throw new AssertionError("should not reach here", ex$);
        }
    }
}
