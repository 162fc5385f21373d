package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLBINORMAL3IEXTPROC {

    PFNGLBINORMAL3IEXTPROC() {
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLBINORMAL3IEXTPROC)(GLint bx, GLint by, GLint bz)
     * }
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * GLint maps to C_INT and a Java int. The three layouts follow the C order bx, by, bz.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
        obvator_h.C_INT,
        obvator_h.C_INT
    );

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // An exception escaping apply while native code is calling the stub terminates the JVM.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle UP$MH = obvator_h.upcallHandle(
        Function.class, "apply", PFNGLBINORMAL3IEXTPROC.$DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,int bx, int by, int bz) {
        try {
            DOWN$MH.invokeExact(funcPtr,bx, by, bz);
        } catch (Throwable ex$) {
           // invoke never throws a checked exception; every failure becomes AssertionError.
           throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * Built once at class initialization from $DESC, which must already be set above.
     */
    private static final MethodHandle DOWN$MH =
        Linker.nativeLinker().downcallHandle(PFNGLBINORMAL3IEXTPROC.$DESC);

    /**
     * Functional interface declaration of the {@code PFNGLBINORMAL3IEXTPROC} function pointer.
     */
    public interface Function {

        void apply(int bx, int by, int bz);
    }
}
