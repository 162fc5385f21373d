package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLXJOINSWAPGROUPSGIXPROC {

    PFNGLXJOINSWAPGROUPSGIXPROC() {
        // Should not be called directly
    }

    /**
     * There is no return value. The arguments are a pointer and two C_LONG values, for drawable
     * and member.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        glx_h.C_POINTER,
        glx_h.C_LONG,
        glx_h.C_LONG
    );

    /**
     * The function descriptor of this function pointer type.
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glx_h.upcallHandle(Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}.
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // The stub stays callable only while arena is open, and an exception escaping fi.apply
        // ends the JVM.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters.
     */
    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);
    public static void invoke(MemorySegment funcPtr, MemorySegment dpy, long drawable, long member) {
        try {
            // drawable and member are both long, so swapping them still matches the exact call
            // type and goes unnoticed.
            DOWN$MH.invokeExact(funcPtr, dpy, drawable, member);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * A function interface used when mapping functions using {@link #allocate(Function, Arena)}.
     * This is the single abstract method of the function pointer.
     */
    public interface Function {

        void apply(MemorySegment dpy, long drawable, long member);
    }
}
