package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLXDESTROYGLXPBUFFERSGIXPROC {

    PFNGLXDESTROYGLXPBUFFERSGIXPROC() {
        // Should not be called directly
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        void apply(java.lang.foreign.MemorySegment dpy, long pbuf);
    }

    /**
     * There is no return layout, and the layouts follow apply's parameters: dpy as a pointer, then
     * pbuf as C_LONG.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glx_h.C_POINTER,
        glx_h.C_LONG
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
        // after arena closes.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    /**
     * funcPtr is passed as the leading argument because no address is bound.
     */
    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr, java.lang.foreign.MemorySegment dpy, long pbuf) {
        try {
            // This statement's void call site type matches the ofVoid handle that invokeExact
            // requires.
            DOWN_MH.invokeExact(funcPtr, dpy, pbuf);
        } catch (Throwable ex$) {
           // Any failure surfaces as AssertionError.
           throw new AssertionError("should not reach here", ex$);
        }
    }
}
