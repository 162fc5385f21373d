package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLBINORMAL3SEXTPROC {

    PFNGLBINORMAL3SEXTPROC() {
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLBINORMAL3SEXTPROC)(GLshort bx, GLshort by, GLshort bz)
     * }
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * GLshort maps to C_SHORT and a Java short, range -32768..32767. Values outside it cannot be
     * passed without a cast.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_SHORT,
        obvator_h.C_SHORT,
        obvator_h.C_SHORT
    );

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    /**
     * Declared after $DESC, which it reads during static initialization.
     */
    private static final MethodHandle UP$MH = obvator_h.upcallHandle(
        Function.class, "apply", PFNGLBINORMAL3SEXTPROC.$DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,short bx, short by, short bz) {
        try {
            // Changing these parameters to int without changing $DESC would make invokeExact fail
            // at run time.
            DOWN$MH.invokeExact(funcPtr,bx, by, bz);
        } catch (Throwable ex$) {
           // Failures surface as AssertionError, never as checked exceptions.
           throw new AssertionError("should not reach here", ex$);
        }
    }

    private static final MethodHandle DOWN$MH =
        Linker.nativeLinker().downcallHandle(PFNGLBINORMAL3SEXTPROC.$DESC);

    /**
     * Functional interface declaration of the {@code PFNGLBINORMAL3SEXTPROC} function pointer.
     */
    public interface Function {

        void apply(short bx, short by, short bz);
    }
}
