package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = c:
 * // Indirect {@code glTangent3bEXT}
 * typedef void (*PFNGLTANGENT3BEXTPROC)(GLbyte tx,
 *                                       GLbyte ty,
 *                                       GLbyte tz);
 *}
 */
public class PFNGLTANGENT3BEXTPROC {

    /**
     * No instances are made; every member is static.
     */
    PFNGLTANGENT3BEXTPROC() {
        // Should not be called directly
    }

    /**
     * The function pointer signature, expressed as a functional interface
     *
     * @param tx the {@code GLbyte} value
     * @param ty the {@code GLbyte} value
     * @param tz the {@code GLbyte} value
     */
    public interface Function {
        /**
         * GLbyte maps to a Java byte, so each value is limited to -128..127. For example, a C
         * value of 200 must be written as (byte) 200, which is -56.
         */
        void apply(byte tx, byte ty, byte tz);
    }

    /**
     * C_CHAR must stay in step with byte in apply and invoke. A wider layout would change the
     * method type and break invokeExact.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        glx_h.C_CHAR,
        glx_h.C_CHAR,
        glx_h.C_CHAR
    );

    /**
     * The function descriptor of this function pointer type
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glx_h.upcallHandle(Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     *
     * @param fi the functional interface instance to wrap into a function pointer
     * @param arena the arena to use for allocation
     * @return the function pointer
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // bindTo fixes fi as the receiver. The stub lives only as long as arena, and an exception
        // from fi ends the JVM.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     *
     * @param funcPtr the function pointer to invoke
     * @param tx the {@code GLbyte} value
     * @param ty the {@code GLbyte} value
     * @param tz the {@code GLbyte} value
     */
    public static void invoke(MemorySegment funcPtr,byte tx, byte ty, byte tz) {
        try {
            // invokeExact needs exactly three byte arguments after funcPtr, and int values fail at
            // run time.
            DOWN$MH.invokeExact(funcPtr,
                tx,
                ty,
                tz);
        } catch (Throwable ex$) {
           // Failures are rethrown unchecked so callers need not declare Throwable.
           throw new AssertionError("should not reach here", ex$);
        }
    }
}
