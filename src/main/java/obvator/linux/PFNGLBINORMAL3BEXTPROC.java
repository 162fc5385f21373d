package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLBINORMAL3BEXTPROC {

    PFNGLBINORMAL3BEXTPROC() {
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLBINORMAL3BEXTPROC)(GLbyte bx, GLbyte by, GLbyte bz)
     * }
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * Each GLbyte maps to C_CHAR and a Java byte, so values lie in -128..127.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_CHAR,
        obvator_h.C_CHAR,
        obvator_h.C_CHAR
    );

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // The stub address is valid only while arena is open. An exception escaping apply during a
        // native call ends the JVM.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle UP$MH = obvator_h.upcallHandle(
        Function.class, "apply", PFNGLBINORMAL3BEXTPROC.$DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,byte bx, byte by, byte bz) {
        try {
            // The byte parameters of invoke fix the exact call type; changing them without
            // changing $DESC would fail invokeExact.
            DOWN$MH.invokeExact(funcPtr,bx, by, bz);
        } catch (Throwable ex$) {
           throw new AssertionError("should not reach here", ex$);
        }
    }

    private static final MethodHandle DOWN$MH =
        Linker.nativeLinker().downcallHandle(PFNGLBINORMAL3BEXTPROC.$DESC);

    /**
     * Functional interface declaration of the {@code PFNGLBINORMAL3BEXTPROC} function pointer.
     */
    public interface Function {

        void apply(byte bx, byte by, byte bz);
    }
}
