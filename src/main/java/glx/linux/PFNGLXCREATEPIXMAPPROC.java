package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLXCREATEPIXMAPPROC {

    PFNGLXCREATEPIXMAPPROC() {
        // Should not be called directly
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        long apply(java.lang.foreign.MemorySegment dpy, java.lang.foreign.MemorySegment config, long pixmap, java.lang.foreign.MemorySegment attrib_list);
    }

    /**
     * The return layout comes first, then one layout per apply parameter in order. The C_LONG in
     * third place carries pixmap.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.of(
        glx_h.C_LONG,
        glx_h.C_POINTER,
        glx_h.C_POINTER,
        glx_h.C_LONG,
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
        // The stub forwards to fi.apply until arena closes. An exception thrown from apply
        // terminates the JVM.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    /**
     * No address is bound, so the handle expects funcPtr as its first argument.
     */
    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static long invoke(MemorySegment funcPtr, java.lang.foreign.MemorySegment dpy, java.lang.foreign.MemorySegment config, long pixmap, java.lang.foreign.MemorySegment attrib_list) {
        try {
            // invokeExact matches types exactly, so pixmap must stay a Java long and the result
            // must be cast to long.
            return (long) DOWN_MH.invokeExact(funcPtr, dpy, config, pixmap, attrib_list);
        } catch (Throwable ex$) {
           // Failures, including a NULL funcPtr, are rethrown as AssertionError.
           throw new AssertionError("should not reach here", ex$);
        }
    }
}
