package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLBINORMAL3DEXTPROC {

    PFNGLBINORMAL3DEXTPROC() {
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLBINORMAL3DEXTPROC)(GLdouble bx, GLdouble by, GLdouble bz)
     * }
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * Three C_DOUBLE layouts, matching the double parameters of invoke and apply in the same
     * order.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_DOUBLE,
        obvator_h.C_DOUBLE,
        obvator_h.C_DOUBLE
    );

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // The returned address is usable only until arena closes. An exception escaping apply
        // during a native call terminates the JVM.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle UP$MH = obvator_h.upcallHandle(
        Function.class, "apply", PFNGLBINORMAL3DEXTPROC.$DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,double bx, double by, double bz) {
        try {
            DOWN$MH.invokeExact(funcPtr,bx, by, bz);
        } catch (Throwable ex$) {
           throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * Placed after $DESC so the static initializer sees it non-null.
     */
    private static final MethodHandle DOWN$MH =
        Linker.nativeLinker().downcallHandle(PFNGLBINORMAL3DEXTPROC.$DESC);

    /**
     * Functional interface declaration of the {@code PFNGLBINORMAL3DEXTPROC} function pointer.
     */
    public interface Function {

        void apply(double bx, double by, double bz);
    }
}
